package com.dorvenex.ubn.dao;

import com.tortaza.channel.retail.controller.CustomerAccts;

import java.util.List;

import org.json.JSONArray;

/**
 * User names of customers migrated from the old channel.
 */
public class MigratedDataDao {

	public static JSONArray getUserNameFromMigData(List<CustomerAccts> customerAccts) {
		throw new UnsupportedOperationException("not written yet");
	}
}
