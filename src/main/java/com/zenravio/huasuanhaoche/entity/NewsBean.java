/*
 * Holds one news entry: an int id, title and creation text, and a nested FileBean that carries a
 * url. Each field has a getter and setter that pass the value through unchanged.
 */
package com.zenravio.huasuanhaoche.entity;

public class NewsBean {

    private int id;
    private String title;
    private String created_at;
    /**
     * A nested object rather than a plain string, and null until set, so getFile().getUrl() needs
     * a null check on getFile() first.
     */
    private FileBean file;

    public String getCreated_at() {
        return created_at;
    }

    public FileBean getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFile(FileBean file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it can be built without a NewsBean instance, which a reflective JSON
     * mapper needs.
     */
    public static class FileBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
