/* Stands in for Start.io's 3D list activity that MultiEventReceiver 3 finishes. Nothing here runs in this app. */
package com.startapp.sdk.ads.list3d

import android.app.Activity

class List3DActivity : Activity()
