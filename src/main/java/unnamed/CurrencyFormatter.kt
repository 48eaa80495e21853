/*
 * Money text for the creator, checkout and ads screens: USD amounts, rupiah amounts and the
 * USD-to-IDR rate, plus the price hint of each ad package. Written from its callers.
 */
package unnamed

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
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

    /**
     * Labels the six boost packages (harian, starter, bisnis, sultan, official, bulanan) with
     * their price hints, keeps each package id in its button's tag, and shows the total of the
     * package already chosen.
     */
    @JvmStatic
    fun bindPackageOptions(rate: Double, harian: RadioButton, starter: RadioButton, bisnis: RadioButton, sultan: RadioButton,
                           official: RadioButton, bulanan: RadioButton, total: TextView, selected: String) {
        listOf("harian" to harian, "starter" to starter, "bisnis" to bisnis, "sultan" to sultan, "official" to official, "bulanan" to bulanan)
            .forEach { (id, button) ->
                button.tag = id
                button.text = id.replaceFirstChar { it.uppercase() } + " • " + formatUsd(getPriceUsd(id))
            }
        showTotal(total, selected, rate)
    }

    @JvmStatic
    fun showTotal(total: TextView, packageId: String, rate: Double) {
        total.text = "Total: " + formatUsd(getPriceUsd(packageId)) + " ≈ " + formatUsdAsIdr(getPriceUsd(packageId), rate)
    }
}

/** Boost dialog: choosing another package shows its total. */
class PackagePriceListener(private val total: TextView, private val rate: Double) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        CurrencyFormatter.showTotal(total, group.findViewById<RadioButton>(checkedId)?.tag as? String ?: "bisnis", rate)
    }
}
