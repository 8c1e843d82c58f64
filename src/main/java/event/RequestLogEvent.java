package event;

/**
 * One logged API request: the endpoint path, the full request URL and its decoded parameters.
 */
public class RequestLogEvent {

    private final String url;
    private final String request;
    private final String params;

    public RequestLogEvent(String url, String request, String params) {
        this.url = url;
        this.request = request;
        this.params = params;
    }
}
