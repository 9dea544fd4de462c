/*
 * Created with no JSON object, so getJSON returns null and toString prints null.
 */
package ibox.pro.sdk.external.entities;

public class Format extends AbstractEntity {

    private static final long serialVersionUID = -1158004869414945735L;

    @SuppressWarnings("unused")
    protected Format() {
        super(null);
    }

}
