// Stand-in for the SDK's BeanUtl (not served in this package): the empty check the app calls.
package com.sy.sdk.utls;

import java.util.Collection;

public class BeanUtl {

    /**
     * True for null, an empty collection and an empty string.
     */
    public static boolean isEmpty(Object object) {
        return object == null || object instanceof Collection && ((Collection<?>) object).isEmpty()
                || object instanceof CharSequence && ((CharSequence) object).length() == 0;
    }
}
