package com.caldemex.component.media;

import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * A photo on the device: its path, MediaStore fields, the editor's effect and filter choice, and
 * its pixel size, read when made. Two infos are equal when they name the same file.
 */
public class ImageInfo implements Parcelable {
    public String path;
    public long id;
    public long dateModified;
    public int orientation;
    public int effect;
    public int filterIndex;
    /** Sort date, newest largest: the file's modification time unless a loader sets another. */
    public long date;
    private int width;
    private int height;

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
        this.width = options.outWidth;
        this.height = options.outHeight;
        this.date = new File(path).lastModified();
    }

    private ImageInfo(Parcel in) {
        path = in.readString();
        id = in.readLong();
        dateModified = in.readLong();
        orientation = in.readInt();
        effect = in.readInt();
        filterIndex = in.readInt();
        date = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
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
        out.writeInt(filterIndex);
        out.writeLong(date);
        out.writeInt(width);
        out.writeInt(height);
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
