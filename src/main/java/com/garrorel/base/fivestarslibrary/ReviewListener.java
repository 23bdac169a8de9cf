package com.garrorel.base.fivestarslibrary;

/** ReviewListener is a listener that will be called when the positive feedback button is clicked */
public interface ReviewListener {
  /**
   * Called when the positive feedback button is clicked
   *
   * @param stars - int indicating the # of stars the user gave the picker
   */
  void onReview(int stars);
}
