/*
 * Runs two independent timed jobs against stored users through the repository: one saves a new
 * random user about once a second, and the other logs every stored user about every five seconds.
 * Each job catches and logs its own exceptions, so errors are logged here and do not leave the
 * method.
 */
package com.raltevia.mysqlcluser.service;

import com.raltevia.mysqlcluser.model.User;
import com.raltevia.mysqlcluser.repo.UserRepository;

import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

@Service
public class SchedulingService {

    private static final Logger log = LoggerFactory.getLogger(SchedulingService.class);

    @Autowired
    private UserRepository userRepository;


    /**
     * fixedDelay counts from the end of the previous run, so a slow save delays the next insert
     * instead of overlapping it.
     */
    @Scheduled(fixedDelay = 1000)
    public void insertData() {
        try {
            User user = new User();
            user.setIsActive(true);
            // Random UUID strings make each generated user different.
            user.setUsername(UUID.randomUUID().toString());
            user.setPassword(UUID.randomUUID().toString());
            userRepository.save(user);
            log.info("User Saved : {}", user);
        } catch (Exception e) {
            log.error("Exception in insertData", e);
        }
    }

    @Scheduled(fixedDelay = 5000)
    public void logData() {
        try {
            log.info("Log users started");
            // findAll loads every stored user on each run, so this output grows with each insert.
            List<User> users = userRepository.findAll();
            if (users != null && !users.isEmpty()) {
                users.forEach(user -> {
                    log.info("User : {}", user);
                });
            } else {
                log.info("No data available in DB");
            }
            log.info("Log users ended");
        } catch (Exception e) {
            log.error("Exception in logData ", e);
        }
    }
}
