/*
 * Receives named commands with argument lists and applies each one either to a builder-held
 * LimitSettings or to the MatcherOptions behind the invoker, returning itself so commands can be
 * chained. A command string is resolved in two steps. A switch on its hashCode picks a candidate,
 * then an equals check against the key computed in the static block confirms it, and the resulting
 * index selects the action. Limit commands write into the settings of state.holder's ConfigBuilder
 * and class and network commands write into the options object. The binding command attaches those
 * options to the shared BridgeState and returns the state instead of the bridge.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ConfigBridge extends AppUtils implements CommandTarget {
    public static final String keyClassTypeTwo;
    public static final String keyClassTypeZero;
    public static final String keyClassTypeOne;
    public static final String keyNetwork;
    public static final String keyBaseLimit;
    public static final String keyDepthLimit;
    public static final String keyDepthLimitFlag;
    public static final String keySizeLimit;
    public static final String keyCountLimit;
    public static final String keyCountLimitFlag;
    public static final String keyLengthLimit;
    public static final String keyLengthLimitFlag;
    public static final String keyItemLimit;
    public static final String keyItemLimitFlag;
    public static final String keyEnabled;
    public static final String keyBinding;
    public static final String keyEntryLimitFlag;
    public static final String keyEntryLimit;
    /**
     * Handed to callers through the binding command; the constructor fills holder, args and slot
     * before any dispatch can reach it.
     */
    public final BridgeState state = new BridgeState();
    /**
     * Created in the constructor; only its delegate is read here.
     */
    public final FunctionInvoker invoker;

    /**
     * Each recognised command reads its single argument at position 0 through checkedElementAt
     * with the expected type, mutates one target and returns this; unknown commands and any
     * exception inside the try yield null instead.
     */
    @Override
    public final Object dispatchCall(CallSite context, String command, ArrayList args, BridgeCallContext bridge, EvalContext evalContext) {
        // This cast runs before the try block, so if the delegate is not a MatcherOptions the
        // ClassCastException reaches the caller instead of being logged; the options are read even
        // for limit commands that never use them.
        MatcherOptions options = (MatcherOptions) this.invoker.delegate;
        try {
            int index;
            // The case labels are the hashCode values of the key strings; if a key string changes,
            // its label must be recomputed, otherwise the command falls through to index -1 and is
            // reported as unknown.
            switch (command.hashCode()) {
                case -1930334554:
                    if (command.equals(keyLengthLimitFlag)) {
                        index = 7;
                        break;
                    }

                    // A matching hash with a different string, that is a collision with some other
                    // text, also lands on -1, so equals is what makes the match exact.
                    index = -1;
                    break;
                case -1826216039:
                    if (command.equals(keyClassTypeZero)) {
                        index = 14;
                        break;
                    }

                    index = -1;
                    break;
                case -994397843:
                    if (command.equals(keyLengthLimit)) {
                        index = 6;
                        break;
                    }

                    index = -1;
                    break;
                case -941967812:
                    if (command.equals(keySizeLimit)) {
                        index = 3;
                        break;
                    }

                    index = -1;
                    break;
                case -770599694:
                    if (command.equals(keyBaseLimit)) {
                        index = 0;
                        break;
                    }

                    index = -1;
                    break;
                case -235079533:
                    if (command.equals(keyEnabled)) {
                        index = 12;
                        break;
                    }

                    index = -1;
                    break;
                case -213689933:
                    if (command.equals(keyCountLimitFlag)) {
                        index = 5;
                        break;
                    }

                    index = -1;
                    break;
                case 46561673:
                    if (command.equals(keyEntryLimitFlag)) {
                        index = 11;
                        break;
                    }

                    index = -1;
                    break;
                case 94094958:
                    if (command.equals(keyBinding)) {
                        index = 17;
                        break;
                    }

                    index = -1;
                    break;
                case 841006591:
                    if (command.equals(keyItemLimit)) {
                        index = 8;
                        break;
                    }

                    index = -1;
                    break;
                case 902024524:
                    if (command.equals(keyClassTypeOne)) {
                        index = 15;
                        break;
                    }

                    index = -1;
                    break;
                case 923334616:
                    if (command.equals(keyNetwork)) {
                        index = 16;
                        break;
                    }

                    index = -1;
                    break;
                case 1080975014:
                    if (command.equals(keyItemLimitFlag)) {
                        index = 9;
                        break;
                    }

                    index = -1;
                    break;
                case 1083215325:
                    if (command.equals(keyClassTypeTwo)) {
                        index = 13;
                        break;
                    }

                    index = -1;
                    break;
                case 1202614773:
                    if (command.equals(keyDepthLimitFlag)) {
                        index = 2;
                        break;
                    }

                    index = -1;
                    break;
                case 1689765750:
                    if (command.equals(keyCountLimit)) {
                        index = 4;
                        break;
                    }

                    index = -1;
                    break;
                case 1766229249:
                    if (command.equals(keyDepthLimit)) {
                        index = 1;
                        break;
                    }

                    index = -1;
                    break;
                case 1833576080:
                    if (command.equals(keyEntryLimit)) {
                        index = 10;
                        break;
                    }

                    index = -1;
                    break;
                // Any hash without a case label maps to -1, which the second switch sends to the
                // default branch.
                default:
                    index = -1;
            }

            // Every limit case below goes through state.holder.builder.settings, so the holder set
            // in the constructor must carry a ConfigBuilder whose settings is a LimitSettings, or
            // the cast throws and the command is logged and returns null.
            BridgeState state = this.state;
            switch (index) {
                case 0: {
                    ConfigHolder holder = state.holder;
                    // checkedElementAt fetches the element at index 0 typed as Integer; if it
                    // yields null, unboxing into int throws NullPointerException, which the catch
                    // below turns into a logged null result.
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).baseLimit = value;
                    // Returning this lets a caller issue the next command on the same bridge.
                    return this;
                }
                case 1: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).depthLimit = value;
                    return this;
                }
                case 2: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    // Flag commands map true to -1 and false to Integer.MAX_VALUE: passing false
                    // here stores 2147483647 in depthLimit, passing true stores -1; count, length,
                    // item and entry flags use the same mapping.
                    int limit = !flag ? Integer.MAX_VALUE : -1;
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).depthLimit = limit;
                    return this;
                }
                case 3: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).sizeLimit = value;
                    return this;
                }
                case 4: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).countLimit = value;
                    return this;
                }
                case 5: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    int limit = !flag ? Integer.MAX_VALUE : -1;
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).countLimit = limit;
                    return this;
                }
                case 6: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).lengthLimit = value;
                    return this;
                }
                case 7: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    int limit = !flag ? Integer.MAX_VALUE : -1;
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).lengthLimit = limit;
                    return this;
                }
                case 8: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).itemLimit = value;
                    return this;
                }
                case 9: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    int limit = !flag ? Integer.MAX_VALUE : -1;
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).itemLimit = limit;
                    return this;
                }
                case 10: {
                    ConfigHolder holder = state.holder;
                    int value = (Integer) AppUtils.checkedElementAt(args, 0, Integer.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).entryLimit = value;
                    return this;
                }
                case 11: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    int limit = !flag ? Integer.MAX_VALUE : -1;
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).entryLimit = limit;
                    return this;
                }
                case 12: {
                    ConfigHolder holder = state.holder;
                    boolean flag = (Boolean) AppUtils.checkedElementAt(args, 0, Boolean.class);
                    ((LimitSettings) ((ConfigBuilder) holder.builder).settings).enabled = flag;
                    return this;
                }
                case 13: {
                    Class type = (Class) AppUtils.checkedElementAt(args, 0, Class.class);
                    // The three class commands all replace options.classMatcher and differ only in
                    // the byte variant (2, 0 or 1) passed to ClassMatcher, so whichever runs last
                    // wins.
                    options.classMatcher = new ClassMatcher(type, (byte) 2);
                    return this;
                }
                case 14: {
                    Class type = (Class) AppUtils.checkedElementAt(args, 0, Class.class);
                    options.classMatcher = new ClassMatcher(type, (byte) 0);
                    return this;
                }
                case 15: {
                    Class type = (Class) AppUtils.checkedElementAt(args, 0, Class.class);
                    options.classMatcher = new ClassMatcher(type, (byte) 1);
                    return this;
                }
                case 16: {
                    NetworkMatcher matcher = (NetworkMatcher) AppUtils.checkedElementAt(args, 0, NetworkMatcher.class);
                    options.networkMatcher = matcher;
                    ((LimitSettings) ((ConfigBuilder) state.holder.builder).settings).networkMatcher = matcher;
                    return this;
                }
                case 17:
                    // Attaches the options gathered so far and hands back the BridgeState rather
                    // than the bridge, so chaining on the bridge ends here.
                    state.options = options;
                    return state;
                default:
                    // Reports the unrecognised command against the call site's name and returns
                    // null so the caller can tell it was not handled.
                    new UnknownCommandError(context, evalContext, StringFog.decrypt("", ""), command,
                            (byte) 0).report(context.getName());
                    return null;
            }
        } catch (Exception e) {
            // Any failure in argument lookup, casting or unboxing lands here; the command text
            // goes into the log message together with the exception, and the call yields null.
            String name = context.getName();
            StringBuilder builder = new StringBuilder();
            DelayUtil.appendParts("", "", command, builder);
            LogUtil.log(name, TextBuilders.finish("", "", builder), e, null);
            return null;
        }
    }

    /**
     * config is stored as the state's slot and args as given, without copying; ConfigHolder is
     * built with the byte variant 28.
     */
    public ConfigBridge(int config, List args) {
        this.state.holder = new ConfigHolder((byte) 28);
        this.state.args = args;
        this.state.slot = config;
        this.invoker = new FunctionInvoker();
    }

    static {
        // Keys are computed once at class initialisation; dispatchCall compares commands against
        // these exact strings.
        keyClassTypeTwo = StringFog.decrypt("", "");
        keyClassTypeZero = StringFog.decrypt("", "");
        keyClassTypeOne = StringFog.decrypt("", "");
        keyNetwork = StringFog.decrypt("", "");
        keyBaseLimit = StringFog.decrypt("", "");
        keyDepthLimit = StringFog.decrypt("", "");
        keyDepthLimitFlag = StringFog.decrypt("", "");
        keySizeLimit = StringFog.decrypt("", "");
        keyCountLimit = StringFog.decrypt("", "");
        keyCountLimitFlag = StringFog.decrypt("", "");
        keyLengthLimit = StringFog.decrypt("", "");
        keyLengthLimitFlag = StringFog.decrypt("", "");
        keyItemLimit = StringFog.decrypt("", "");
        keyItemLimitFlag = StringFog.decrypt("", "");
        keyEnabled = StringFog.decrypt("", "");
        keyBinding = StringFog.decrypt("", "");
        keyEntryLimitFlag = StringFog.decrypt("", "");
        keyEntryLimit = StringFog.decrypt("", "");
    }
}
