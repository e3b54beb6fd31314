package app.http.request;

import b.c.a.c.a_2;

public class CodeGetApi  implements a_2 {

    private String phone;

    /**
     * Returns this so calls can be chained; phone stays null until set.
     */
    public CodeGetApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String a() {
        return "code/get";
    }
}
