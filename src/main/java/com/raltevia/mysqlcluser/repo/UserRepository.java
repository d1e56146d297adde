/*
 * Spring Data JPA repository for User entities with Long ids.
 */
package com.raltevia.mysqlcluser.repo;

import com.raltevia.mysqlcluser.model.User;

import org.springframework.data.jpa.repository.JpaRepository;

public interface UserRepository extends JpaRepository<User, Long> {
}
