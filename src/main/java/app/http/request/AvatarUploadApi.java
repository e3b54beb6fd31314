package app.http.request;

import b.c.a.c.a_2;

import java.io.File;

public class AvatarUploadApi  implements a_2 {

    private File image;

    /**
     * Stores the given File reference; image stays null until this is called.
     */
    public AvatarUploadApi setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public String a() {
        return "update/image";
    }
}
