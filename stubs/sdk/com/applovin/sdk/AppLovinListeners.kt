/* Stand-in for the AppLovin SDK's ad and listener types (com.applovin.sdk) that TaskDispatcher, DispatchTask and CallbackDispatcher cast to. */
package com.applovin.sdk

interface AppLovinAd
interface AppLovinPostbackListener
interface AppLovinAdLoadListener
interface AppLovinBidTokenCollectionListener
