/* Stands in for AppLovin's internal postback request (com.applovin.impl.sdk.network.e) that TaskDispatcher 16 passes on. */
package com.applovin.impl.sdk.network

class e
