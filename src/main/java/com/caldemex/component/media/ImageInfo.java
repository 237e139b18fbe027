package com.caldemex.component.media;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A photo on the device: its path, MediaStore fields and the editor's effect choice; it can only be
 * made for a file that decodes as an image. Two infos are equal when they name the same file.
 */
public class ImageInfo implements Parcelable {
    public String path;
    public long id;
    public long dateModified;
    public int orientation;
    public int effect;
    /** Sort date, newest largest: the file's modification time unless a loader sets another. */
    public long date;

    /** Thrown for a path that names no decodable image. */
    public static class InvalidImageException extends Exception {
        public InvalidImageException(String path) {
            super("not an image: " + path);
        }
    }

    public ImageInfo(String path) throws InvalidImageException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new InvalidImageException(path);
        }
        this.path = path;
        this.date = new File(path).lastModified();
    }

    private ImageInfo(Parcel in) {
        path = in.readString();
        id = in.readLong();
        dateModified = in.readLong();
        orientation = in.readInt();
        effect = in.readInt();
        date = in.readLong();
    }

    /** The folder holding the file, or null when the path has none. */
    public static String getDirectory(String path) {
        return path == null ? null : new File(path).getParent();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageInfo && (path == null ? ((ImageInfo) o).path == null : path.equals(((ImageInfo) o).path));
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(path);
        out.writeLong(id);
        out.writeLong(dateModified);
        out.writeInt(orientation);
        out.writeInt(effect);
        out.writeLong(date);
    }

    public static final Parcelable.Creator<ImageInfo> CREATOR = new Parcelable.Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
