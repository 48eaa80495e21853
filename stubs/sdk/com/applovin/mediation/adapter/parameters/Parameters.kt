/* Stands in for AppLovin MAX's adapter parameter types that MultiTaskRunnable 16 and 17 forward. */
package com.applovin.mediation.adapter.parameters

interface MaxAdapterInitializationParameters

interface MaxAdapterResponseParameters
