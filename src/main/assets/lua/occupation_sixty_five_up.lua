-- Professional tax over 65: exemption limit 198,000 MOP a year (see occupation.lua for the rules).
-- month/season/year(total, nonTaxable, year, concession) return six amounts: fixed deduction,
-- non-taxable income used, taxable income, tax, tax reduction, tax payable. The concession gives
-- no higher limit than the one already applied.
dofile("assets/lua/occupation.lua")

function month(total, nonTaxable, year, concession)
    return occupational("month", total, nonTaxable, year, EXEMPT_65)
end

function season(total, nonTaxable, year, concession)
    return occupational("season", total, nonTaxable, year, EXEMPT_65)
end

function year(total, nonTaxable, taxYear, concession)
    return occupational("year", total, nonTaxable, taxYear, EXEMPT_65)
end
