package com.altaro.fangyangtuan.userdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.altaro.fangyangtuan.model.SheepDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The logged-in user in the real SQLite database that DatabaseHelper creates.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDaoTest {

	@Test
	public void savedUserComesBackUntilCleared() {
		UserDao dao = UserDao.getInstance(RuntimeEnvironment.getApplication());
		dao.saveUser(user(41, "old-token"));
		dao.saveUser(user(42, "token"));

		// The second login replaces the first user.
		SheepDetailBean loaded = dao.loadUser();
		assertEquals(42, loaded.getPageIndex());
		assertEquals("account", loaded.getPhoto());
		assertEquals("nick", loaded.getNickname());
		assertEquals("head.jpg", loaded.getContent());
		assertEquals(3, loaded.getStatus());
		assertEquals(12.5f, loaded.getWidth(), 0);
		assertEquals(2.25f, loaded.getHeight(), 0);
		assertEquals("token", loaded.getImageUrl());
		assertEquals(9, loaded.getLikeCount());

		// Logged out: a user with memberId 0, not null.
		dao.clearUser();
		assertEquals(0, dao.loadUser().getPageIndex());
		assertNull(dao.loadUser().getImageUrl());
	}

	private static SheepDetailBean user(int memberId, String token) {
		SheepDetailBean user = new SheepDetailBean();
		user.setPageIndex(memberId);
		user.setPhoto("account");
		user.setNickname("nick");
		user.setContent("head.jpg");
		user.setStatus(3);
		user.setWidth(12.5f);
		user.setHeight(2.25f);
		user.setImageUrl(token);
		user.setLikeCount(9);
		return user;
	}
}
