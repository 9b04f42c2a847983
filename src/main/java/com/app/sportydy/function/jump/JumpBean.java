package com.app.sportydy.function.jump;

/**
 * What a banner, an icon or a copied text asks to open: forward is the link (see LinkBean),
 * name the title a web page gets, id the banner or icon it came from.
 */
public class JumpBean {
    private String id;
    private String name;
    private String forward;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getForward() { return forward; }
    public void setForward(String forward) { this.forward = forward; }
}
