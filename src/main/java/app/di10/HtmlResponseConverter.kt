/*
 * Lets Retrofit return HTML responses as parsed jsoup documents. The factory offers a converter
 * only for HtmlPage, so other types go to later converters.
 */
package app.di10

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class HtmlResponseConverter : Converter<ResponseBody, HtmlPage> {
    override fun convert(responseBody: ResponseBody): HtmlPage {
        // Reads the whole body as a string before parsing.
        val document = org.jsoup.Jsoup.parse(responseBody.string())
        return HtmlPage(document)
    }

    companion object {
        @JvmField
        val FACTORY = HtmlConverterFactory()
    }

    class HtmlConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? {
            // Identity check against the class, so only exactly HtmlPage matches.
            if (type === HtmlPage::class.java)
                return HtmlResponseConverter()
            else
                return null
        }

    }
}
