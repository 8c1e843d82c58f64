/*
 * Lets an item name the view class used to draw it.
 */
package com.meizu.feedbacksdk.help.entity.subscribe;

public interface Blockable {
    Class getBlockClass() ;
}
