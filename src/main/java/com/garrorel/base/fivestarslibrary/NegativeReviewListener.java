package com.garrorel.base.fivestarslibrary;

/** NegativeReviewListener is a listener that will be called when the negative feedback button is clicked */
public interface NegativeReviewListener {
  /**
   * Called when the negative feedback button is clicked
   *
   * @param stars - int indicating the # of stars the user gave the picker
   */
  void onNegativeReview(int stars);
}
