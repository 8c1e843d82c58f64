/*
 * Wraps an HTML fragment in a complete page: a fixed doctype and head, a stylesheet, then the body
 * content. The stylesheet is the one saved in shared preferences under the cssValue key when that
 * is non-empty, otherwise the built-in CSS_STYLE. setCssValue replaces the saved sheet for pages
 * built later.
 */
package com.meizu.feedbacksdk.utils;

import android.content.Context;

public class HtmlUtils {
	
	private static final String SUB_TAG = "HtmlUtils";
    
    public static final String CSS_VALUE = "cssValue";
    
    /**
     * The default sheet fits images, video and canvas to the page width and stretches tables to
     * full width. It also wraps long words and sets colours for links, paragraphs and selections.
     */
    public static final String CSS_STYLE = "img, video, canvas{\n max-width: 100% !important; height: auto; }\n table{\n width: 100% !important; } * { word-wrap: break-word; }\n body {\n "
            + " font-size:12pt;line-height:21pt;\n}\n"
            + "a,a:hover,a:active,a:visited {\n "
            + "   color: #32a5e7; text-decoration: none; }\np{text-align:justify;line-height: 26px; margin:0 !important; padding:0 !important}\n "
           	+ " p::selection{background:#f6e9d4;color:#333;}\n"
           	+ "h3::selection{background:#f6e9d4;color:#333;}\n"
           	+ "a::selection{background:#f6e9d4;color:#333;}\n"
           	+ "body::selection{background:#f6e9d4;color:#333;}\n"
           	+ "td::selection{background:#f6e9d4;color:#333;}\n"
           	+ "tr::selection{background:#f6e9d4;color:#333;}\n"
           	+ "span::selection{background:#f6e9d4;color:#333;}\n"
           	+ "img::selection{background:#f6e9d4;color:#333;}\n";
        
    /**
     * HEADER ends with an open style tag and STYLE_LABEL closes it and opens body, so the
     * stylesheet must be appended between the two.
     */
    public static final String HEADER = "<!doctype html>\n" +
            "<html lang=\"zh\">\n" +
            "<head>\n" +
            "<meta charset=\"utf-8\">\n" +
            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
            "</head>\n" +
            "<style>\n";

    public static final String STYLE_LABEL = "</style>\n" +
            "<body>";

    public static final String TAIL = "</body>\n" +
            "</html>";
    
    public static StringBuilder getWebViewContent(Context context, String content) {
		StringBuilder sb = new StringBuilder();
	    // Appends HEADER, stylesheet, STYLE_LABEL, content and TAIL in that order. Every backslash
	    // is stripped from the content first, so a\b becomes ab. A null content throws
	    // NullPointerException.
	    sb.append(HtmlUtils.HEADER)
	            .append(HtmlUtils.getCssVale(context))
	            .append(HtmlUtils.STYLE_LABEL)
	            .append(content.replace("\\",""))
	            .append(HtmlUtils.TAIL);
	    return sb;
	}
    
    public static String getCssVale(Context context) {
		String cssValue = SharedPreferenceUtils.getSP(context, CSS_VALUE);
		Utils.log(SUB_TAG, "cssValue = " + cssValue);
		// A null and an empty stored value both fall back to CSS_STYLE.
		if (cssValue != null && cssValue.length() > 0) {
			return cssValue;
		} else {
			return CSS_STYLE;
		}
	}
    
    public static void setCssValue(Context context, String cssValue) {
    	SharedPreferenceUtils.setSP(context, CSS_VALUE, cssValue);
	}
}
