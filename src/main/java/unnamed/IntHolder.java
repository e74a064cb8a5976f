/*
 * Integer value holder built on ValueHolder, with two named int constants.
 */
package unnamed;

import com.polestar.core.base.common.ValueHolder;

public class IntHolder extends ValueHolder<Integer> {
    public static final int ONE = 1;
    public static final int TWO = 2;

    public IntHolder(int i) {
        super(i);
    }
}
