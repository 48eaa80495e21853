/*
 * A rule that accepts a candidate only when some selected entry of the group outranks it, meaning
 * the candidate's rank number is strictly greater than the lowest rank among the selected entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class RankFilter extends BaseRule {
    @Override // unnamed.BaseRule
    public final boolean accepts(AdWrapper adWrapper, RankGroup rankGroup) {
        Integer lowest;
        Iterable iterable2 = rankGroup.items;
        ArrayList arrayList = new ArrayList();
        Iterator iterable3 = iterable2.iterator();
        while (iterable3.hasNext()) {
            Object next = iterable3.next();
            // Unselected entries take no part in the minimum.
            if (((AdWrapper) next).selected) {
                arrayList.add(next);
            }
        }
        // Lowest rank among the selected entries, or null when none is selected.
        Iterator it = arrayList.iterator();
        if (!it.hasNext()) {
            lowest = null;
        } else {
            Integer comparable = ((AdWrapper) it.next()).info.details.rank;
            while (it.hasNext()) {
                Integer comparable2 = ((AdWrapper) it.next()).info.details.rank;
                if (comparable.compareTo(comparable2) > 0) {
                    comparable = comparable2;
                }
            }
            lowest = comparable;
        }
        // With no selected entry the bound is Integer.MAX_VALUE, which no int rank can exceed, so
        // the rule rejects. Example: selected ranks 3 and 5 give 3; a candidate of rank 4 is
        // accepted, one of rank 3 is not.
        if ((lowest != null ? lowest.intValue() : Integer.MAX_VALUE) < adWrapper.info.details.rank) {
            return true;
        }
        return false;
    }

    public RankFilter(RuleContext ruleContext, RankGroup rankGroup, byte b) {
        super(ruleContext, rankGroup, b);
    }
}
