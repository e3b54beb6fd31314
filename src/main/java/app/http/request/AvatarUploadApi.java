/*
 * Describes the update/image request; its chainable setter stores the image file as a field of the
 * request object.
 */
package app.http.request;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public class AvatarUploadApi  implements IRequestApi {

    private File image;

    public AvatarUploadApi setImage(File image) {
        this.image = image;
        return this;
    }

    @Override
    public String getApi() {
        return "update/image";
    }
}
