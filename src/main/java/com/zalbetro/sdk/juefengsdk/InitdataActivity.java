/*
 * Activity that only runs the platform's onCreate and adds no behavior of its own.
 */
package com.zalbetro.sdk.juefengsdk;

import android.app.Activity;
import android.os.Bundle;

public class InitdataActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
