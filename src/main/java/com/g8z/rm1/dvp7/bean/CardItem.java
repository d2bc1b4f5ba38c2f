package com.g8z.rm1.dvp7.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * A card on the home screen, stored by LitePal. A card is identified by its title and time
 * (templates use the fixed time "123456789").
 */
public class CardItem extends LitePalSupport {

    private String title;
    /** Mipmap id of the card picture. */
    private int src;
    /** Card background: 0 yellow, 1 blue, 2 green, anything else pink. */
    private int type;
    /** Age band: 0 for 0-6 months, 1 for 6-12 months, 2 for 1-2 years, 3 for 2-3 years, 4 for 3 years and up. */
    private int age;
    private String time;
    /**
     * Delete-mode flag of the list UI. It is not a column ("delete" is an SQL keyword), so cards
     * always load with it false.
     */
    @Column(ignore = true)
    private boolean delete;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }
}
