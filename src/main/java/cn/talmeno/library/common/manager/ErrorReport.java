/*
 * Holds the key, url and params of one failed request; the key indexes it in ErrorReoprtManager,
 * and a null url keeps it out.
 */
package cn.talmeno.library.common.manager;

public class ErrorReport {
    private String key;
    private String url;
    private String params;

    public ErrorReport(String key, String url, String params) {
        this.key = key;
        this.url = url;
        this.params = params;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }
}
