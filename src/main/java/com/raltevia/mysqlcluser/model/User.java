/*
 * JPA entity for a stored user: the database fills the id on insert through an identity column,
 * callers set the other fields through setters, and toString renders everything except the
 * password.
 */
package com.raltevia.mysqlcluser.model;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

@Entity
public class User {

    /**
     * Null until the row has been inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    private String username;

    private String password;

    private Boolean isActive;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    // The password stays out of the log.
    @Override
    public String toString() {
        return "User{id=" + id + ", username='" + username + "', isActive=" + isActive + "}";
    }
}
