/* Stand-in for the AppLovin SDK's ad and listener types (com.applovin.sdk) that TaskDispatcher and DispatchTask cast to. */
package com.applovin.sdk

interface AppLovinAd
interface AppLovinPostbackListener
interface AppLovinBidTokenCollectionListener
