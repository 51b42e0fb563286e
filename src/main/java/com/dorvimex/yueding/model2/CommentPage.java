/*
 * Holds one page of comments as DetailBundle items together with the page number they were loaded
 * for.
 */
package com.dorvimex.yueding.model2;

import com.dorvimex.yueding.bean2.DetailBundle;

import java.util.List;

public class CommentPage {
    /**
     * Starting page number. An unset page field is also 0, so a new CommentPage reports this page.
     */
    public static final int DEFAULT_PAGE = 0;
    private int page;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public List<DetailBundle> getComments() {
        return comments;
    }

    public void setComments(List<DetailBundle> comments) {
        this.comments = comments;
    }

    private List<DetailBundle> comments;
}
