/* Stands in for Start.io's advertising-id source (com.startapp.sdk.common.advertisingid) that ComponentFactory 1 builds. */
package com.startapp.sdk.common.advertisingid

class b(context: android.content.Context?, name: com.startapp.sdk.internal.s3?, factory: com.startapp.sdk.internal.h5?)
