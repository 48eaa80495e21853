/* Stand-in for the AppLovin MAX SDK's ad review listener (com.applovin.mediation) that TaskDispatcher 21 passes on. */
package com.applovin.mediation

interface MaxAdReviewListener
