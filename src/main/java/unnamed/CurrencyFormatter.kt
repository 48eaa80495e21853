/*
 * Money text for the creator, checkout and ads screens: USD amounts, rupiah amounts and the
 * USD-to-IDR rate, plus the price hint of each ad package. Written from its callers.
 */
package unnamed

import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToLong

object CurrencyFormatter {
    @JvmField
    val LOCALE: Locale = Locale("in", "ID")

    @JvmStatic
    fun formatIdr(amount: Long): String = "Rp " + NumberFormat.getIntegerInstance(LOCALE).format(amount)

    @JvmStatic
    fun formatUsdAsIdr(usd: Double, rate: Double): String = formatIdr((usd * rate).roundToLong())

    @JvmStatic
    fun formatUsd(usd: Double): String = String.format(Locale.US, "$%.2f", usd)

    @JvmStatic
    fun formatRate(rate: Double): String = "1 USD = " + formatIdr(rate.roundToLong())

    /** Price hint in USD shown before an order exists; the order's own amount comes from the server. */
    @JvmStatic
    fun getPriceUsd(packageId: String): Double = when (packageId) {
        "harian" -> 1.0
        "starter" -> 3.0
        "sultan" -> 15.0
        "official" -> 30.0
        "bulanan" -> 12.0
        else -> 7.0
    }
}
