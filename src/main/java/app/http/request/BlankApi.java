package app.http.request;

import b.c.a.c.a_2;

/**
 * Has no fields, so every instance is identical.
 */
public class BlankApi  implements a_2 {
    @Override
    public String a() {
        return "";
    }
}
