/*
 * Feeds each value given to RxJava's Consumer interface into one stored Kotlin function, so one
 * class can replace many separate consumer lambdas that differ only in the index passed at
 * construction. No state is kept between calls, so the same instance can receive any number of
 * values.
 */
package ru.dalvoza.code_scanner.presentation.code

// Wraps a Kotlin function as a consumer; every index forwards the value unchanged.
public class SwitchingDispatchConsumer(@JvmField val index: Int, @JvmField val callback: (Any?) -> Any?) : io.reactivex.functions.Consumer<Any?> {  
   /**
    * Cases 0 through 22 and the else branch all invoke the callback with the argument unchanged.
    * The return value is ignored, and the erased Unit cast never inspects it. Any exception the
    * callback throws propagates out of accept to the RxJava caller.
    */
   override fun accept(arg0: Any?) {  
      when (index) {  
         0 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         1 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         2 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         3 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         4 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         5 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         6 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         7 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         8 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         9 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         10 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         11 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         12 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         13 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         14 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         15 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         16 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         17 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         18 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         19 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         20 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         21 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         // Index 22 is the highest listed case. Any other index gives the same result through
         // else.
         22 -> (callback as Function1<Any?, Unit>).invoke(arg0)
         else -> (callback as Function1<Any?, Unit>).invoke(arg0)
      }
   }
}
