/*
 * A fixed table of well status codes with their descriptions, one row per status as { code,
 * description }. Its first row, "LOC", is the status every iqstratHeadersStruct starts with, and
 * ReadHeadersXMLFile replaces it only with a non-empty "status" attribute. plotWellStatusStruct
 * shares this array and pairs each row, by index, with a map symbol.
 */
package iqstrat;

/**
   iqstratStatusStruct class: the table of well status codes { code, description }.
   Row 0 is the status of a well that has none.
*/
public class iqstratStatusStruct
{
	/**
	 * The 43 rows are looked up by position: plotWellStatusStruct.iStatus gives the symbol of row
	 * i at entry i, so a row added, removed or moved here must be matched there, or every later
	 * status draws with the wrong symbol. ReadHeadersXMLFile stores a status attribute as given,
	 * without looking it up in this table.
	 */
	public static final	String[][]	STATUS =
	{
		{ "LOC",         "Location" },
		{ "OIL",         "Oil Producer" },
		{ "GAS",         "Gas Producer" },
		{ "O&G",         "Oil and Gas Producer" },
		{ "D&A",         "Dry and Abandoned" },
		{ "INJ",         "Injection" },
		{ "SWD",         "Salt Water Disposal" },
		{ "EOR",         "Enhanced Oil Recovery" },
		{ "CBM",         "Coal Bed Methane" },
		{ "GAS-STG",     "Gas Storage" },
		{ "OBS",         "Observation" },
		{ "WATER",       "Water" },
		{ "STRAT",       "Stratigraphic Test" },
		{ "SI",          "Shut In" },
		{ "TA",          "Temporarily Abandoned" },
		{ "OIL-P&A",     "Oil Producer, Plugged and Abandoned" },
		{ "GAS-P&A",     "Gas Producer, Plugged and Abandoned" },
		{ "O&G-P&A",     "Oil and Gas Producer, Plugged and Abandoned" },
		{ "INJ-P&A",     "Injection, Plugged and Abandoned" },
		{ "SWD-P&A",     "Salt Water Disposal, Plugged and Abandoned" },
		{ "EOR-P&A",     "Enhanced Oil Recovery, Plugged and Abandoned" },
		{ "CBM-P&A",     "Coal Bed Methane, Plugged and Abandoned" },
		{ "GAS-STG-P&A", "Gas Storage, Plugged and Abandoned" },
		{ "OBS-P&A",     "Observation, Plugged and Abandoned" },
		{ "WATER-P&A",   "Water, Plugged and Abandoned" },
		{ "STRAT-P&A",   "Stratigraphic Test, Plugged and Abandoned" },
		{ "OIL-SI",      "Oil Producer, Shut In" },
		{ "GAS-SI",      "Gas Producer, Shut In" },
		{ "O&G-SI",      "Oil and Gas Producer, Shut In" },
		{ "INJ-SI",      "Injection, Shut In" },
		{ "SWD-SI",      "Salt Water Disposal, Shut In" },
		{ "EOR-SI",      "Enhanced Oil Recovery, Shut In" },
		{ "CBM-SI",      "Coal Bed Methane, Shut In" },
		{ "OIL-TA",      "Oil Producer, Temporarily Abandoned" },
		{ "GAS-TA",      "Gas Producer, Temporarily Abandoned" },
		{ "O&G-TA",      "Oil and Gas Producer, Temporarily Abandoned" },
		{ "INJ-TA",      "Injection, Temporarily Abandoned" },
		{ "SWD-TA",      "Salt Water Disposal, Temporarily Abandoned" },
		{ "EOR-TA",      "Enhanced Oil Recovery, Temporarily Abandoned" },
		{ "CBM-TA",      "Coal Bed Methane, Temporarily Abandoned" },
		{ "OTHER-P&A",   "Other, Plugged and Abandoned" },
		{ "OTHER",       "Other" },
		{ "UNKNOWN",     "Unknown" },
	};
}
