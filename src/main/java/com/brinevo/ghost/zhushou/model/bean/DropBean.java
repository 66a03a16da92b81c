/*
 * Immutable dropdown option: name, grade and subject are set once in the constructor and only read
 * afterwards, since the class has no setters.
 */
package com.brinevo.ghost.zhushou.model.bean;

/**
 * 下拉选项
 */
public class DropBean {
    private String name;
    private int grade;
    private String subject;

    public DropBean(String name, int grade, String subject) {
        this.name = name;
        this.grade = grade;
        this.subject = subject;
    }

    public String getName() {
        return name;
    }

    public int getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }
}
