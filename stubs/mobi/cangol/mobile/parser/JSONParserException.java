// Stand-in for cangol mobile-sdk (not served by any registry): parser.JSONParserException,
// thrown by JsonUtils when a JSON text cannot be read or mapped onto a class.
package mobi.cangol.mobile.parser;

public class JSONParserException extends Exception {

    public JSONParserException(String message) {
        super(message);
    }

    public JSONParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public JSONParserException(Throwable cause) {
        super(cause);
    }
}
