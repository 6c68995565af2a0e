/*
 * Wraps a TestAllACActivity so test-button holders can reach its vibrator, commands and send
 * methods.
 */
package com.aldenex.acremote.allacremotes.acactivities;

public class TestAllHandler implements TestAllACActivity.TestButtonAdapter.TestButtonClickListener {

  public final TestAllACActivity activity;

  public TestAllHandler(final TestAllACActivity activityArg) {
    activity = activityArg;
  }

}
