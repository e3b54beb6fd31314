/*
 * Plain mutable record of one link to a child user: the link's own id, the child's id, two
 * counters, a creation time kept as raw text and an embedded ChildUserBean holding the child's id,
 * username, role and avatar. Neither class implements Serializable, unlike some other entities in
 * this package. No setter checks its input, so child_id and child_user.id are not kept in step by
 * this code.
 */
package com.zenravio.huasuanhaoche.entity;

public class FansBean {

    private int id;
    private int child_id;
    /**
     * Both counters are plain ints defaulting to 0, so a missing count is read as zero.
     */
    private int direct_count;
    private int indirect_count;
    /**
     * Stored as a string with no parsing, so any ordering or formatting of the time must be done
     * by the caller.
     */
    private String created_at;
    private ChildUserBean child_user;

    public int getChild_id() {
        return child_id;
    }

    public ChildUserBean getChild_user() {
        return child_user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getDirect_count() {
        return direct_count;
    }

    public int getId() {
        return id;
    }

    public int getIndirect_count() {
        return indirect_count;
    }

    public void setChild_id(int child_id) {
        this.child_id = child_id;
    }

    public void setChild_user(ChildUserBean child_user) {
        this.child_user = child_user;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDirect_count(int direct_count) {
        this.direct_count = direct_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndirect_count(int indirect_count) {
        this.indirect_count = indirect_count;
    }

    /**
     * Nested as a static class so it can be created without a FansBean instance; the outer getter
     * returns null until setChild_user is called.
     */
    public static class ChildUserBean {

        private int id;
        private String username;
        private int role;
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public int getId() {
            return id;
        }

        public int getRole() {
            return role;
        }

        public String getUsername() {
            return username;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
