-- Professional tax in the year the taxpayer turns 65 (see occupation.lua for the rules).
-- month/season/year(days, total, nonTaxable, year, concession): days = the days of the year before
-- the birthday. Those days take the limit under 65 (144,000 MOP a year), the days from the
-- birthday on the limit from 65 (198,000 MOP): the yearly limit is shared out by days over 365.
-- With the concession the limit from 65 applies to the whole year.
-- Returns six amounts: fixed deduction, non-taxable income used, taxable income, tax, tax
-- reduction, tax payable.
dofile("assets/lua/occupation.lua")

local function limit(days, concession)
    if concession then
        return EXEMPT_65
    end
    days = math.min(math.max(num(days), 0), 365)
    return (EXEMPT_UNDER_65 * days + EXEMPT_65 * (365 - days)) / 365
end

function month(days, total, nonTaxable, year, concession)
    return occupational("month", total, nonTaxable, year, limit(days, concession))
end

function season(days, total, nonTaxable, year, concession)
    return occupational("season", total, nonTaxable, year, limit(days, concession))
end

function year(days, total, nonTaxable, taxYear, concession)
    return occupational("year", total, nonTaxable, taxYear, limit(days, concession))
end
