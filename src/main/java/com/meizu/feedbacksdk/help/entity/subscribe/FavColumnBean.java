/*
 * A bean type with no fields or methods.
 */
package com.meizu.feedbacksdk.help.entity.subscribe;

public class FavColumnBean {
}
