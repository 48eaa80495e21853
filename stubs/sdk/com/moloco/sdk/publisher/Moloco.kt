/* Stand-in for the Moloco SDK entry object (com.moloco.sdk.publisher). */
package com.moloco.sdk.publisher

object Moloco
