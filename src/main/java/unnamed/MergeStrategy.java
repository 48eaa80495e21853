/*
 * Combines an existing string value with a newly added one using one of three fixed strategies:
 * keep the added value, keep the first value unless it is null, or join both with a comma after
 * trimming commas from their ends. trimCommas serves the comma strategy and is public on its own.
 */
package unnamed;

import android.text.TextUtils;

@SuppressWarnings("unused")
public final class MergeStrategy {
  private static final byte STRATEGY_LAST_WINS = 0;
  private static final byte STRATEGY_FIRST_WINS = 1;
  private static final byte STRATEGY_MERGE_WITH_COMMA = 2;
  public static final MergeStrategy LAST_WINS = new MergeStrategy(STRATEGY_LAST_WINS);
  public static final MergeStrategy FIRST_WINS = new MergeStrategy(STRATEGY_FIRST_WINS);
  public static final MergeStrategy MERGE = new MergeStrategy(STRATEGY_MERGE_WITH_COMMA);

  public final byte strategy;

  public MergeStrategy(final byte strategy) {
    this.strategy = strategy;
  }

  /**
   * Strips leading and trailing commas: ",a,b," gives "a,b", a value with no edge commas is
   * returned as the same object, null or empty is returned unchanged, and an all-comma value such
   * as ",," gives null because the end index (0) falls below the start index (2).
   */
  public static final String trimCommas(final String value) {
    if (TextUtils.isEmpty(value)) {
      return value;
    }

    final int n = value.length();
    int firstIndex = 0;
    for (; firstIndex < value.length(); ++firstIndex) {
      if (value.charAt(firstIndex) != ',') {
        break;
      }
    }

    int o = n;
    for (int i = n; --i >= 0; ) {
      if (value.charAt(i) != ',') {
        break;
      }
      --o;
    }

    if (o < firstIndex) {
      return null;
    } else if (firstIndex == 0 && o == value.length()) {
      return value;
    }

    return value.substring(firstIndex, o);
  }

  public final String merge(final String before, final String added) {
    switch (strategy) {
      case STRATEGY_LAST_WINS:
        return added;
      case STRATEGY_FIRST_WINS:
        // Only null lets the added value through; an empty before still wins.
        return before != null ? before : added;
      case STRATEGY_MERGE_WITH_COMMA:
      // Any unknown strategy byte also merges with a comma.
      default:
        // merge result with a comma
        final String beforePrepared = trimCommas(before);
        final String addedPrepared = trimCommas(added);
        final boolean isEmptyBefore = TextUtils.isEmpty(beforePrepared);
        final boolean isEmptyAdded = TextUtils.isEmpty(addedPrepared);
        String newValue = beforePrepared;

        // Example: before ",a" and added "b," trim to "a" and "b" and give "a,b"; if before trims
        // to empty the trimmed added value is returned as is, and if added trims to empty the
        // trimmed before is kept.
        if (isEmptyBefore) {
          newValue = addedPrepared;
        } else if (!isEmptyAdded) {
          newValue = beforePrepared + "," + addedPrepared;
        }

        return newValue;
    }
  }
}
