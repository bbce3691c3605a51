-- Professional tax under 65: exemption limit 144,000 MOP a year (see occupation.lua for the rules).
-- month/season/year(total, nonTaxable, year, concession) return six amounts: fixed deduction,
-- non-taxable income used, taxable income, tax, tax reduction, tax payable.
dofile("assets/lua/occupation.lua")

local function limit(concession)
    return concession and EXEMPT_65 or EXEMPT_UNDER_65
end

function month(total, nonTaxable, year, concession)
    return occupational("month", total, nonTaxable, year, limit(concession))
end

function season(total, nonTaxable, year, concession)
    return occupational("season", total, nonTaxable, year, limit(concession))
end

function year(total, nonTaxable, taxYear, concession)
    return occupational("year", total, nonTaxable, taxYear, limit(concession))
end
