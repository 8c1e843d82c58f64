/*
 * Exposes the appraisal form's text field, title label and four rating bars as final fields,
 * assigned once when a subclass passes the views up.
 */
package com.meizu.mcare.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Appraisal form: a comment, its remaining-length label and four star ratings.
 */
public abstract class ActivityAppraiseBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final RatingBar ratingBarFour;

  @NonNull
  public final RatingBar ratingBarOne;

  @NonNull
  public final RatingBar ratingBarThree;

  @NonNull
  public final RatingBar ratingBarTwo;

  @NonNull
  public final TextView titleView;

  /**
   * Parameters follow the alphabetical order of the field names, not the screen order, so
   * ratingBarFour comes before ratingBarOne; a subclass must pass views in this order or the bars
   * are swapped.
   */
  protected ActivityAppraiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText,
      RatingBar ratingBarFour,
      RatingBar ratingBarOne,
      RatingBar ratingBarThree,
      RatingBar ratingBarTwo,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.ratingBarFour = ratingBarFour;
    this.ratingBarOne = ratingBarOne;
    this.ratingBarThree = ratingBarThree;
    this.ratingBarTwo = ratingBarTwo;
    this.titleView = titleView;
  }
}
