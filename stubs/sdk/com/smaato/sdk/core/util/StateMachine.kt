/* Stand-in for the Smaato SDK state machine (com.smaato.sdk.core.util): its listener type. */
package com.smaato.sdk.core.util

class StateMachine { interface Listener<T> }
