package event;

/**
 * Posted for each API request with the endpoint path, the full request URL and its decoded
 * parameters; no subscriber reads them, so they are not kept.
 */
public class RequestLogEvent {

    public RequestLogEvent(String url, String request, String params) {
    }
}
