/* Stand-in for the Smaato SDK ad interactor (com.smaato.sdk.core.ad): the state listener the ad-quality SDK adds. */
package com.smaato.sdk.core.ad

import com.smaato.sdk.core.util.StateMachine

open class AdInteractor { fun addStateListener(listener: StateMachine.Listener<*>) {} }
