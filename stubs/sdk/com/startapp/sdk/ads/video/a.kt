/* Stands in for Start.io's internal video ad mode (com.startapp.sdk.ads.video) that RunnableDispatcher 11 casts to. */
package com.startapp.sdk.ads.video

import com.startapp.sdk.internal.m8

class a : m8()
