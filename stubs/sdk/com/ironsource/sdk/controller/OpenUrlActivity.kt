/* Stands in for IronSource's in-app browser screen, which the SDK's open-url handler starts. */
package com.ironsource.sdk.controller

import android.app.Activity

class OpenUrlActivity : Activity()
